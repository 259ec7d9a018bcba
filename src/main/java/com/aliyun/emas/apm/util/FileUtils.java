package com.aliyun.emas.apm.util;

import java.io.File;

import unnamed.BaseIterator;
import unnamed.FileWalk;
import unnamed.WalkDirection;

/**
 * 文件工具类
 *
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {

    }

    /**
     * A missing path is a no-op. Results of File.delete are ignored, so a file that cannot be
     * removed stays without notice.
     */
    public final void delete(File fileOrDir) {

        if (!fileOrDir.exists()) {
            return;
        }

        if (fileOrDir.isDirectory()) {
            // 自底向上遍历，先删除子文件再删除目录
            WalkDirection direction = WalkDirection.BOTTOM_UP;
            FileWalk walk = new FileWalk(fileOrDir, direction);
            BaseIterator iterator = walk.new WalkIterator();
            while (iterator.hasNext()) {
                ((File) iterator.next()).delete();
            }
        } else {
            fileOrDir.delete();
        }

    }
}
