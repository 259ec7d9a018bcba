/*
 * Deletes a file, or a directory together with everything beneath it, using a Kotlin FileTreeWalk.
 */
package com.aliyun.emas.apm.util;

import java.io.File;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

/**
 * 文件工具类
 *
 */
public final class FileUtils {

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {

    }

    public final void delete(File fileOrDir) {

        if (!fileOrDir.exists()) {
            return;
        }

        if (fileOrDir.isDirectory()) {
            // 自底向上遍历，先删除子文件再删除目录
            FileWalkDirection direction = FileWalkDirection.BOTTOM_UP;
            // BOTTOM_UP visits each directory after its contents, so every directory is already
            // empty when its turn comes. The results of File.delete are ignored, so failures go
            // unreported.
            FileTreeWalk walk = new FileTreeWalk(fileOrDir, direction);
            Iterator<File> iterator = walk.iterator();
            while (iterator.hasNext()) {
                iterator.next().delete();
            }
        } else {
            fileOrDir.delete();
        }

    }
}
