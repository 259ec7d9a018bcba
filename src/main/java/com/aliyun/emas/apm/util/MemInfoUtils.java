/*
 * Builds a JSON breakdown of this process's memory use from Debug.MemoryInfo. The static
 * initializer picks a MemInfoSchema for the SDK level: heap names, stat columns and how many
 * leading heaps come before Total. getMemInfoJson first calls allocateValueArrays to size the
 * per-column arrays. fillMemoryValues then reads Dalvik, native and other values, computes the
 * totals and copies the non-public per-heap otherStats array. Finally, buildStatJson turns each
 * heap's values into an object. allocateValueArrays must run first, because fillMemoryValues
 * writes into the arrays it creates.
 */
package com.aliyun.emas.apm.util;

import android.os.Build;
import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns Debug.MemoryInfo into JSON with one object per heap, keyed by stat name; -1 marks an
 * unavailable value and is left out. The instance arrays and the static otherHeapCount are
 * rewritten on every call.
 */
public class MemInfoUtils {
    /**
     * dalvikValues, nativeValues, otherValues, unknownValues and totalValues are indexed by stat
     * column, and each is statCount long. -1 in a slot means the value could not be read.
     */
    private int dalvikValues[];
    private int nativeValues[];
    private int otherValues[];
    private int unknownValues[];
    /**
     * Flat per-heap stats laid out heap by heap: heap h, column s sits at h * statCount + s. For
     * example, heap 2 with 9 columns starts at index 18.
     */
    private int otherStats[];
    private int totalValues[];

    /**
     * Copied from the schema on each collection. Heaps below this index are reported before Total
     * and subtracted from other to form Unknown.
     */
    private static int otherHeapCount;
    private static  MemInfoSchema schema = null;
    /**
     * Copied from the schema in allocateValueArrays and used as the length of every value array.
     */
    private int statCount;

    // otherStats 中各堆类别的名称
    private static final String heapNamesBase[] = {
            "Dalvik Other",
            "Stack",
            "Cursor",
            "Ashmem",
            "Other dev",
            ".so mmap",
            ".jar mmap",
            ".apk mmap",
            ".ttf mmap",
            ".dex mmap",
            "code mmap",
            "image mmap",
            "Other mmap",
            "EGL mtrack",
            "GL mtrack",
            "Other mtrack",
            ".Heap",
            ".LOS",
            ".LinearAlloc",
            ".GC",
            ".JITCache"
    };
    /**
     * Position i names the i-th block of otherStats, so each list's order must match that SDK
     * level's layout. This list has 25 names, and its first 17 are reported before Total.
     */
    private static final String heapNamesV26[] = {
            "Dalvik Other",
            "Stack",
            "Cursor",
            "Ashmem",
            "Gfx dev",
            "Other dev",
            ".so mmap",
            ".jar mmap",
            ".apk mmap",
            ".ttf mmap",
            ".dex mmap",
            ".oat mmap",
            ".art mmap",
            "Other mmap",
            "EGL mtrack",
            "GL mtrack",
            "Other mtrack",
            ".Heap",
            ".LOS",
            ".LinearAlloc",
            ".GC",
            ".JITCache",
            ".Zygote",
            ".NonMoving",
            ".IndirectRef"
    };
    /**
     * 31 names: the shared first 17 come before Total and 14 heaps follow it.
     */
    private static final String heapNamesV29[] = {
            "Dalvik Other",
            "Stack",
            "Cursor",
            "Ashmem",
            "Gfx dev",
            "Other dev",
            ".so mmap",
            ".jar mmap",
            ".apk mmap",
            ".ttf mmap",
            ".dex mmap",
            ".oat mmap",
            ".art mmap",
            "Other mmap",
            "EGL mtrack",
            "GL mtrack",
            "Other mtrack",
            ".Heap",
            ".LOS",
            ".Zygote",
            ".NonMoving",
            ".LinearAlloc",
            ".GC",
            ".JITCache",
            ".CompilerMetadata",
            ".IndirectRef",
            ".Boot vdex",
            ".App dex",
            ".App vdex",
            ".App art",
            ".Boot art"
    };
    /**
     * 32 names, 17 before Total and 15 after. Where V29 has .JITCache, this list has .ZygoteJIT
     * and .AppJIT.
     */
    private static final String  heapNamesV30[] = {
            "Dalvik Other",
            "Stack",
            "Cursor",
            "Ashmem",
            "Gfx dev",
            "Other dev",
            ".so mmap",
            ".jar mmap",
            ".apk mmap",
            ".ttf mmap",
            ".dex mmap",
            ".oat mmap",
            ".art mmap",
            "Other mmap",
            "EGL mtrack",
            "GL mtrack",
            "Other mtrack",
            ".Heap",
            ".LOS",
            ".Zygote",
            ".NonMoving",
            ".LinearAlloc",
            ".GC",
            ".ZygoteJIT",
            ".AppJIT",
            ".CompilerMetadata",
            ".IndirectRef",
            ".Boot vdex",
            ".App dex",
            ".App vdex",
            ".App art",
            ".Boot art"
    };
    /**
     * Seven columns, used for SDK 21 and 22. Column order fixes the stride and order of each heap
     * block in otherStats.
     */
    private static final String statNamesBase[] = {
            "Pss",
            "SwappablePss",
            "PrivateDirty",
            "SharedDirty",
            "PrivateClean",
            "SharedClean",
            "SwappedOut"
    };
    private static final String statNamesWithSwapped[] = {
            "Pss",
            "SwappablePss",
            "PrivateDirty",
            "SharedDirty",
            "PrivateClean",
            "SharedClean",
            "SwappedOut",
            "SwappedOutPss"
    };
    /**
     * Nine columns, with Rss third. Because SwappedOutPss is present, the Pss total includes the
     * swapped amounts.
     */
    private static final String statNamesWithRss[] = {
            "Pss",
            "SwappablePss",
            "Rss",
            "PrivateDirty",
            "SharedDirty",
            "PrivateClean",
            "SharedClean",
            "SwappedOut",
            "SwappedOutPss"
    };

    static {
        // Runs once when the class loads, so all instances share one schema for the running SDK
        // level.
        initSchema();
    }

    private void fillMemoryValues(Debug.MemoryInfo memInfo) {
        // Value rules: Pss -> use special fields, PrivateDirty -> use special fields,
        // SharedDirty -> use special fields, other -> read via reflection.
        for (int i = 0; i < statCount; i++) {
            // Only Pss, PrivateDirty and SharedDirty come from public fields. Every other name is
            // read reflectively as a prefix plus the stat name: SwappablePss reads
            // dalvikSwappablePss, nativeSwappablePss and otherSwappablePss, each -1 when absent.
            String statName = MemInfoSchema.getStatNames(schema)[i];
            if (TextUtils.equals(statName, "Pss")) {
                dalvikValues[i] = memInfo.dalvikPss;
                nativeValues[i] = memInfo.nativePss;
                otherValues[i] = memInfo.otherPss;
            } else if (TextUtils.equals(statName, "PrivateDirty")) {
                dalvikValues[i] = memInfo.dalvikPrivateDirty;
                nativeValues[i] = memInfo.nativePrivateDirty;
                otherValues[i] = memInfo.otherPrivateDirty;
            } else if (TextUtils.equals(statName, "SharedDirty")) {
                dalvikValues[i] = memInfo.dalvikSharedDirty;
                nativeValues[i] = memInfo.nativeSharedDirty;
                otherValues[i] = memInfo.otherSharedDirty;
            } else {
                dalvikValues[i] = readMemoryField("dalvik" + MemInfoSchema.getStatNames(schema)[i], memInfo);
                nativeValues[i] = readMemoryField("native" + MemInfoSchema.getStatNames(schema)[i], memInfo);
                otherValues[i] = readMemoryField("other" + MemInfoSchema.getStatNames(schema)[i], memInfo);
            }
        }
        // Compute Total separately, because of rules above
        for (int i = 0; i < statCount; i++) {
            String statName = MemInfoSchema.getStatNames(schema)[i];
            if (TextUtils.equals(statName, "Pss")) {
                int hasSwappedOutPss = 0;
                // A match occurs only when indexOf returns a column inside 0..statCount-1, which
                // means the schema has SwappedOutPss. A -1 from indexOf never matches.
                for (int stat = 0; stat < statCount; stat++) {
                    if (stat == MemInfoSchema.indexOf(schema,"SwappedOutPss")) {
                        hasSwappedOutPss = 1;
                        break;
                    }
                }
                // Pss 100, 200 and 50 with swapped values 10, -1 and 5 gives a total of 365,
                // because the -1 counts as 0.
                if (hasSwappedOutPss == 1) {
                    int index = MemInfoSchema.indexOf(schema,"SwappedOutPss");
                    int dalvikSwappedOutPss = dalvikValues[index];
                    if (dalvikSwappedOutPss == -1)
                        dalvikSwappedOutPss = 0;
                    int nativeSwappedOutPss = nativeValues[index];
                    if (nativeSwappedOutPss == -1)
                        nativeSwappedOutPss = 0;
                    int otherSwappedOutPss = otherValues[index];
                    if (otherSwappedOutPss == -1)
                        otherSwappedOutPss = 0;
                    totalValues[i] = dalvikValues[i]
                            + nativeValues[i]
                            + otherValues[i]
                            + dalvikSwappedOutPss
                            + nativeSwappedOutPss
                            + otherSwappedOutPss;
                } else {
                    totalValues[i] = dalvikValues[i]
                            + nativeValues[i]
                            + otherValues[i];
                }
            } else if (dalvikValues[i] != -1 &&
                    nativeValues[i] != -1 &&
                    otherValues[i] != -1) {
                // Other columns are summed only when all three parts were read. A single -1 makes
                // the total -1, and buildStatJson then omits it.
                totalValues[i] = dalvikValues[i] + nativeValues[i] + otherValues[i];
            } else {
                totalValues[i] = -1;
            }
        }

        try {
            // otherStats is a non-public field. If it can't be read, an empty array makes
            // getMemInfoJson skip the per-heap entries and Unknown.
            Field field = memInfo.getClass().getDeclaredField("otherStats");
            field.setAccessible(true);
            this.otherStats = (int[]) field.get(memInfo);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            otherStats = new int[0];
        }
    }
    /**
     * False when no schema exists or when the SDK level is below 21, since initSchema leaves both
     * name arrays empty there.
     */
    private boolean isSchemaValid() {
        if (schema == null) {
            return false;
        }
        return !(MemInfoSchema.getStatNames(schema).length == 0 || MemInfoSchema.getHeapNames(schema).length == 0 );
    }
    /**
     * SDK 30 and above use the V30 heap names and SDK 29 the V29 names, both with the Rss stat
     * columns; SDK 23 to 28 use the V26 names with SwappedOutPss, and SDK 21 and 22 the base names
     * and stats with 16 leading heaps. Lower levels are not collected.
     */
    private static void initSchema() {
        String heapNames[];
        String statNames[];
        int otherHeaps = 0;
        if (Build.VERSION.SDK_INT >= 30) {
            heapNames = heapNamesV30;
            statNames = statNamesWithRss;
            otherHeaps = 17;
        } else if (Build.VERSION.SDK_INT == 29) {
            heapNames = heapNamesV29;
            statNames = statNamesWithRss;
            otherHeaps = 17;
        } else if (Build.VERSION.SDK_INT >= 23) {
            heapNames = heapNamesV26;
            statNames = statNamesWithSwapped;
            otherHeaps = 17;
        } else if (Build.VERSION.SDK_INT >= 21) {
            heapNames = heapNamesBase;
            statNames = statNamesBase;
            otherHeaps = 16;
        } else {
            // 不支持的版本不收集
            heapNames = new String[0];
            statNames = new String[0];
            otherHeaps = 0;
        }
        schema = new MemInfoSchema(heapNames, statNames, otherHeaps);
    }



    /**
     * Puts Native Heap and Dalvik Heap first, then the leading other heaps, Unknown, Total and the
     * trailing heaps. Any exception yields an empty object, for example when otherStats is shorter
     * than heapCount * statCount.
     */
    public JSONObject getMemInfoJson() {
        if (!isSchemaValid()) {
            Log.d("Apm", "MemInfoUtils: schema invalid, skip collection");
            return new JSONObject();
        }
        Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
        // Fills memInfo for the current process.
        Debug.getMemoryInfo(memInfo);

        allocateValueArrays();
        // Fill statistics fields
        fillMemoryValues(memInfo);

        try {
            JSONObject result = new JSONObject();
            result.put("Native Heap", buildStatJson(nativeValues));
            result.put("Dalvik Heap", buildStatJson(dalvikValues));
            if (otherStats != null && otherStats.length > 0) {
                // Unknown starts as a copy of the other column and loses each leading heap's
                // value. Other Pss of 5000 minus heaps of 1200 and 800 leaves 3000 when the rest
                // are 0. Columns where other is -1 stay -1.
                unknownValues = Arrays.copyOf(otherValues,otherValues.length);
                for (int i = 0; i < otherHeapCount; i++) {
                    int values[] = new int[statCount];
                    // Extract stats belonging to the current other heap
                    for (int stat = 0; stat < statCount; stat++) {
                        values[stat] = otherStats[i * statCount + stat];
                        if (unknownValues[stat] != -1)
                            unknownValues[stat] -= values[stat];
                    }
                    result.put(MemInfoSchema.heapNameAt(schema,i), buildStatJson(values));
                }
                result.put("Unknown", buildStatJson(unknownValues));
            }
            result.put("Total", buildStatJson(totalValues));
            if (otherStats != null && otherStats.length > 0) {
                // Heaps from otherHeapCount up to the full heap count come after Total and are not
                // subtracted from Unknown.
                for (int i = otherHeapCount; i < MemInfoSchema.getHeapCount(schema); i++) {
                    int values[] = new int[statCount];
                    for (int stat = 0; stat < statCount; stat++) {
                        values[stat] = otherStats[i * statCount + stat];
                    }

                    result.put(MemInfoSchema.heapNameAt(schema,i), buildStatJson(values));
                }

            }
            return result;
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Allocates fresh arrays on each call, so no value carries over from an earlier collection.
     * When otherStats is present, getMemInfoJson replaces unknownValues with a copy of
     * otherValues.
     */
    private void allocateValueArrays() {
        otherHeapCount = MemInfoSchema.getOtherHeapCount(schema);
        statCount = MemInfoSchema.getStatCount(schema);
        dalvikValues = new int[statCount];
        nativeValues = new int[statCount];
        otherValues = new int[statCount];
        unknownValues = new int[statCount];
        totalValues = new int[statCount];

    }

    /**
     * getDeclaredField searches only Debug.MemoryInfo itself, not its superclasses. A missing or
     * inaccessible field yields -1.
     */
    private int readMemoryField(String fieldName, Debug.MemoryInfo memInfo) {
        try {
            Field field = Debug.MemoryInfo.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.getInt(memInfo);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }

    }

    /**
     * Walks the schema's stat names, so values must be at least that long; every array passed in
     * is statCount long.
     */
    private JSONObject buildStatJson(int values []) throws JSONException {
        JSONObject statJson = new JSONObject();
        for (int i = 0; i < MemInfoSchema.getStatNames(schema).length; i++) {
            String name = MemInfoSchema.getStatNames(schema)[i];
            int value = values[i];
            if (value != -1){
                statJson.put(name, value);
            }
        }
        return statJson;
    }

    /**
     * Holds heap names in heapNames and stat column names in statNames.
     */
    public static class MemInfoSchema {
        private String[] heapNames;
        private String[] statNames;
        private int otherHeapCount;
        private int statCount;
        private int trailingHeapCount;
        private int heapCount;

        /**
         * Raw map from stat name to its Integer column.
         */
        private Map indexMap;

        /**
         * trailingHeapCount is the number of heaps minus the other ones; indexMap maps each stat name
         * to its column.
         */
        private MemInfoSchema(String heaps[], String stats[], int otherHeaps) {
            heapNames = heaps;
            statNames = stats;
            otherHeapCount = otherHeaps;
            heapCount = heapNames.length;
            // For V30 this is 32 - 17 = 15; for V26 it is 25 - 17 = 8.
            trailingHeapCount = heapCount - otherHeapCount;
            statCount = statNames.length;
            indexMap = new HashMap();
            for (int i = 0; i < statCount; i++) {
                indexMap.put(statNames[i], i);
            }
        }

        /**
         * Returns -1 for a name that isn't a column, which makes the SwappedOutPss check in
         * fillMemoryValues find nothing.
         */
        private int indexOfStat(String name) {
            Integer index = (Integer) indexMap.get(name);
            if (index != null) {
                return index;
            }
            return -1;
        }

        public static String[] getHeapNames(MemInfoSchema schema) {
            return schema.heapNames;
        }

        public static int getOtherHeapCount(MemInfoSchema schema) {
            return schema.otherHeapCount;
        }

        public static int getStatCount(MemInfoSchema schema) {
            return schema.statCount;
        }
        /**
         * Counts all heaps, not trailingHeapCount.
         */
        public static int getHeapCount(MemInfoSchema schema) {
            return schema.heapCount;
        }
        public static int indexOf(MemInfoSchema schema, String name){
            return schema.indexOfStat(name);
        }
        public static String heapNameAt(MemInfoSchema schema, int index) {
            return schema.nameAt(index);
        }

        public static String[] getStatNames(MemInfoSchema schema) {
            return schema.statNames;
        }
        /**
         * Falls back to "???" for an index outside 0..heapCount-1 or a null entry, so heap keys
         * are never null.
         */
        private String nameAt(int index) {
            if (index >= 0 && index < heapCount && heapNames[index] != null) {
                return heapNames[index];
            }
            return "???";
        }

    }
}
