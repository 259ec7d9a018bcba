package com.aliyun.emas.apm.settings;

import org.json.JSONObject;

/**
 * 接收到配置后，对子事件配置数据进行转换。
 *
 */
public interface EventRuleTransform {

    /**
     * @param data 子配置数据
     * @return 初始化后的配置对象
     */
    default EventRule transformRule(JSONObject data) {
        // The default ignores data and yields an empty rule; override it to read the sub-config.
        return new EventRule();
    }
}
