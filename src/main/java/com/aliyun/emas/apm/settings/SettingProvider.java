package com.aliyun.emas.apm.settings;

import unnamed.ResultTask;

/**
 * 配置中心来源接口
 *
 */
public interface SettingProvider {

    /**
     * 异步获取指定{@code eventId}对应的子事件
     */
    ResultTask<EventRule> getEventRuleAsync(String eventId);

    /**
     * 同步获取指定{@code eventId}对应的子事件。未初始化完成或不存在时将返回{@code null},
     * 若需获取不到时的等待，请使用{@link #getEventRuleAsync(String)}
     */
    EventRule getEventRuleSync(String eventId);

    /**
     * 设置子事件配置回调转换实现
     */
    void setTransform(String eventId, EventRuleTransform transform);
}
