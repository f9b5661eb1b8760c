/*
 * Static rules that decide which file-import entries, keyed by integer entry id, may appear and
 * how they look. Four independent checks each answer per id: binder type, organization config,
 * build flags plus cloud extensions, and a pass-all default. A caller shows an entry only when all
 * four agree. EntryPrefs stores the user's on/off choice per entry in SharedPreferences under
 * stored ids that differ from entry ids. EntryResources supplies icon and label resources. Because
 * ExtensionEntryFilter's static setup reads the cloud provider from EntryResources, EntryResources
 * is always initialized first.
 */
package com.belrazo.binder.ui.importer;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.app.PartnerServiceFactory;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.provider.CloudStorageServiceProvider;
import com.belrazo.feed.ChatItemKey;
import com.belrazo.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class FileImportUtils {
    private static final String logTag = "com.belrazo.binder.ui.importer.b";

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Cloud storage entries are exactly ids 13, 14, 15 and 20; every other id, including
     * negatives, returns false. These ids take their visibility from the cloud provider's
     * extension list and look up icons and labels from the provider first.
     */
    public static boolean isCloudEntry(int entryId) {
        if (entryId != 20) {
            switch (entryId) {
                case 13:
                case 14:
                case 15:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Wraps a bit mask of enabled features and answers per entry id through the flagsByEntry
     * table.
     */
    public static final class FeatureMask {
        /**
         * Maps entry id to a single feature bit; it is the same table as
         * OrgFileImportConfig.flagsByEntry. Ids 0 and 8 have no bit.
         */
        private static final SparseIntArray flagsByEntry;
        private int mask;

        static {
            SparseIntArray sparseIntArray = new SparseIntArray(16);
            flagsByEntry = sparseIntArray;
            sparseIntArray.put(2, 2);
            flagsByEntry.put(3, 4);
            flagsByEntry.put(6, 1);
            flagsByEntry.put(7, 8);
            flagsByEntry.put(9, 16384);
            flagsByEntry.put(10, 8192);
            flagsByEntry.put(11, 16);
            flagsByEntry.put(12, 32);
            flagsByEntry.put(13, 2048);
            flagsByEntry.put(14, 512);
            flagsByEntry.put(15, 256);
            flagsByEntry.put(20, 32768);
            flagsByEntry.put(21, 128);
            flagsByEntry.put(4, 131072);
            flagsByEntry.put(1, 65536);
            flagsByEntry.put(5, 262144);
        }

        public FeatureMask(int mask) {
            this.mask = mask;
        }

        /**
         * SparseIntArray.get returns 0 for an unmapped id, so unmapped ids are always enabled.
         * Example: id 9 maps to 16384, so it is enabled with mask 16384 and not with mask 0, while
         * id 8 is enabled under any mask.
         */
        public boolean isEnabled(int entryId) {
            int flag = flagsByEntry.get(entryId);
            if (flag == 0 || (this.mask & flag) != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Hides or shows entries based on the binder type string given at construction.
     */
    public static final class BinderTypeFilter {
        private final SparseBooleanArray visibility = new SparseBooleanArray(16);

        /**
         * Ids missing from the table are visible, so only the ids put in the constructor can ever
         * be hidden.
         */
        public boolean isVisible(int entryId) {
            int indexOfKey = this.visibility.indexOfKey(entryId);
            if (indexOfKey < 0 || this.visibility.valueAt(indexOfKey)) {
                return true;
            }
            return false;
        }

        /**
         * Type matching is exact and case-sensitive. Ids -2 and -1 are always hidden. Id 0 shows
         * only for FILES, 1 for CHAT or FILES, and 8 only for CHAT. Id 4 is hidden only for MEET,
         * and 6, 7 and 11 only for FLOW. With a null or unknown type all four flags are false, so
         * 0, 1 and 8 are hidden while 4, 6, 7 and 11 stay visible.
         */
        public BinderTypeFilter(String binderType) {
            boolean isChat = TextUtils.equals(binderType, "CHAT");
            boolean isFiles = TextUtils.equals(binderType, "FILES");
            boolean isFlow = TextUtils.equals(binderType, "FLOW");
            boolean isMeet = TextUtils.equals(binderType, "MEET");
            this.visibility.put(-2, false);
            this.visibility.put(-1, false);
            this.visibility.put(0, isFiles);
            this.visibility.put(1, isChat || isFiles);
            this.visibility.put(4, !isMeet);
            this.visibility.put(6, !isFlow);
            this.visibility.put(7, !isFlow);
            this.visibility.put(11, !isFlow);
            this.visibility.put(8, isChat);
        }
    }

    public static abstract class DefaultEntryFilter {
        /**
         * Accepts every id; it is the last of the four checks a caller combines.
         */
        public static boolean isAllowed(int entryId) {
            return true;
        }
    }

    /**
     * Combines build-time boolean resources, read through Flaggr, with the list of extension
     * entries the cloud provider reports.
     */
    public static abstract class ExtensionEntryFilter {
        /**
         * Maps entry id to the boolean resource that switches it on; only ids 4, 8, 9, 11 and 21
         * are gated this way.
         */
        private static final SparseIntArray flagByEntry;
        /**
         * Holds the cloud entry ids the provider enabled. It starts empty, so with no provider or
         * a null list every cloud entry is off.
         */
        private static SparseBooleanArray extEntryEnabled = new SparseBooleanArray(0);

        static {
            SparseIntArray sparseIntArray = new SparseIntArray(8);
            flagByEntry = sparseIntArray;
            sparseIntArray.put(8, R.bool.enable_todo);
            flagByEntry.put(9, R.bool.file_import_entry_location);
            flagByEntry.put(11, R.bool.file_import_entry_desktop);
            flagByEntry.put(4, R.bool.file_import_entry_contacts);
            flagByEntry.put(21, R.bool.enable_more);
            // Runs once, at first use of the class, so the provider's list is a snapshot and later
            // changes to it are not seen here.
            CloudStorageServiceProvider cloudProvider = EntryResources.getCloudProvider();
            if (cloudProvider != null) {
                List<ChatItemKey> extEntries = cloudProvider.getExtEntries();
                if (extEntries != null) {
                    extEntryEnabled = new SparseBooleanArray(extEntries.size());
                    for (ChatItemKey chatItemKey : extEntries) {
                        extEntryEnabled.put(chatItemKey.getItemType(), true);
                    }
                }
            }
        }

        public static boolean isExtEnabled(int entryId) {
            // Cloud ids need an explicit true from the provider's list; the Flaggr table is never
            // consulted for them.
            if (FileImportUtils.isCloudEntry(entryId)) {
                int indexOfKey = extEntryEnabled.indexOfKey(entryId);
                if (indexOfKey >= 0 && extEntryEnabled.valueAt(indexOfKey)) {
                    return true;
                }
                return false;
            }
            // Non-cloud ids not in the table are allowed, and mapped ids follow the Flaggr value
            // of their resource. Example: id 9 is allowed only if Flaggr reports
            // file_import_entry_location as enabled.
            int flagIndex = flagByEntry.indexOfKey(entryId);
            if (flagIndex < 0 || Flaggr.getInstance().isEnabled(flagByEntry.valueAt(flagIndex))) {
                return true;
            }
            return false;
        }
    }

    /**
     * Organization-level switches for import entries, built from the tags map of the owner
     * capability response. The defaults enable everything.
     */
    public static final class OrgFileImportConfig {
        private static final SparseIntArray flagsByEntry;
        /**
         * Maps a feature bit to the JSON key an organization uses to turn that feature off. Bits
         * 1024 and 4096 have names, but no entry maps to them. Bit 128, used by entry 21, has no
         * name, so JSON can never clear it.
         */
        private static final SparseArray nameByFlag = new SparseArray(20);
        /**
         * 1048575 is 2^20 - 1, with the low 20 bits all set, so every entry starts enabled.
         */
        private int mask = 1048575;
        /**
         * Governs entry 8 alone; that entry has no mask bit.
         */
        private boolean showTodo = true;

        static {
            SparseIntArray sparseIntArray = new SparseIntArray(16);
            flagsByEntry = sparseIntArray;
            sparseIntArray.put(2, 2);
            flagsByEntry.put(3, 4);
            flagsByEntry.put(6, 1);
            flagsByEntry.put(7, 8);
            flagsByEntry.put(9, 16384);
            flagsByEntry.put(10, 8192);
            flagsByEntry.put(11, 16);
            flagsByEntry.put(12, 32);
            flagsByEntry.put(13, 2048);
            flagsByEntry.put(14, 512);
            flagsByEntry.put(15, 256);
            flagsByEntry.put(20, 32768);
            flagsByEntry.put(21, 128);
            flagsByEntry.put(4, 131072);
            flagsByEntry.put(1, 65536);
            flagsByEntry.put(5, 262144);
            nameByFlag.put(1, "plusNewPage");
            nameByFlag.put(2, "plusGallery");
            nameByFlag.put(4, "plusCamera");
            nameByFlag.put(8, "plusWebDoc");
            nameByFlag.put(8192, "plusWebClip");
            nameByFlag.put(16, "plusDesktopRemote");
            nameByFlag.put(32, "plusBinderPage");
            nameByFlag.put(256, "plusBox");
            nameByFlag.put(512, "plusDropbox");
            nameByFlag.put(1024, "plusEvernote");
            nameByFlag.put(2048, "plusGoogleDrive");
            nameByFlag.put(4096, "plusWebDAV");
            nameByFlag.put(16384, "plusLocation");
            nameByFlag.put(32768, "plusOneDrive");
            nameByFlag.put(131072, "plusLocalContact");
            nameByFlag.put(65536, "plusClip");
            nameByFlag.put(262144, "plusLocalSD");
        }

        /**
         * A null map, or a map without these keys, leaves the all-enabled defaults in place.
         */
        public OrgFileImportConfig(Map map) {
            if (map != null) {
                if (map.containsKey("JSON_Android_Add_File_Options")) {
                    this.mask = getAddFileFeatureMask((String) map.get("JSON_Android_Add_File_Options"));
                    Object[] args = new Object[1];
                    args[0] = Integer.valueOf(this.mask);
                    Log.i(FileImportUtils.getLogTag(), "FileImport OrgConfig mask = {}", args);
                }
                try {
                    // Any non-empty value that parses as an integer other than 0 keeps to-do
                    // shown, and 0 hides it. A non-numeric string throws NumberFormatException,
                    // which is caught below and leaves showTodo true.
                    if (map.containsKey("Show_Todo")) {
                        if (!TextUtils.isEmpty((CharSequence) map.get("Show_Todo"))) {
                            int showTodoValue = Integer.valueOf((String) map.get("Show_Todo")).intValue();
                            this.showTodo = true;
                            if (showTodoValue == 0) {
                                this.showTodo = false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Starts from all bits set and clears the bit of each named feature whose JSON value is
         * present, non-empty and equal to 0. Keys set to anything else, or absent, leave their
         * bits set. Example: {plusCamera: "0", plusBox: 1} gives 1048575 & ~4 = 1048571.
         * Unparsable JSON returns the full mask, and a JSONException partway through keeps the
         * bits cleared so far. An empty or null string also returns the full mask.
         */
        public static int getAddFileFeatureMask(String optionsJson) {
            Object[] args = new Object[1];
            args[0] = optionsJson;
            Log.i(FileImportUtils.getLogTag(), "FileImport getAddFileFeatureMask json = {}", args);
            int result = 1048575;
            if (!TextUtils.isEmpty(optionsJson)) {
                try {
                    JSONObject json = new JSONObject(optionsJson);
                    int size = nameByFlag.size();
                    for (int index = 0; index < size; index++) {
                        String key = (String) nameByFlag.valueAt(index);
                        if (json.has(key)) {
                            // getString also returns the text of a number, so this check skips
                            // only empty strings; getInt then accepts either a number or a numeric
                            // string.
                            if (!TextUtils.isEmpty(json.getString(key))) {
                                if (json.getInt(key) == 0) {
                                    result &= ~nameByFlag.keyAt(index);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        /**
         * Entry 8 follows showTodo only. Other ids pass when they are unmapped or when their bit
         * survives in the mask; for example, with mask 1048571, id 3 (bit 4) is disabled.
         */
        public boolean isEntryEnabled(int entryId) {
            if (entryId == 8) {
                return this.showTodo;
            }
            int indexOfKey = flagsByEntry.indexOfKey(entryId);
            if (indexOfKey < 0 || (flagsByEntry.valueAt(indexOfKey) & this.mask) != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Persists per-user on/off choices. Entry ids are translated through entryIdMap into stored
     * ids before writing, and translated back when reading.
     */
    public static abstract class EntryPrefs {
        /**
         * Maps entry id to stored id. Every value is unique, so the reverse lookup in toEntryKey
         * is unambiguous. The ascending key order also sets the order in which the presenter lists
         * entries.
         */
        public static final SparseIntArray entryIdMap = new SparseIntArray(24);

        static {
            entryIdMap.put(-2, -2);
            entryIdMap.put(-1, -1);
            entryIdMap.put(1, 14);
            entryIdMap.put(2, 3);
            entryIdMap.put(3, 4);
            entryIdMap.put(4, 16);
            entryIdMap.put(5, 2);
            entryIdMap.put(6, 1);
            entryIdMap.put(7, 0);
            entryIdMap.put(8, 12);
            entryIdMap.put(9, 7);
            entryIdMap.put(10, 5);
            entryIdMap.put(11, 6);
            entryIdMap.put(12, 8);
            entryIdMap.put(13, 11);
            entryIdMap.put(14, 9);
            entryIdMap.put(15, 13);
            entryIdMap.put(20, 15);
        }

        /**
         * Reads ids-v2 when present. Otherwise a legacy ids list, which named only enabled
         * entries, is converted, written back as ids-v2 with ids removed, and returned. With
         * neither key the result is empty, which isEntryEnabled treats as all enabled.
         */
        public static SparseBooleanArray loadEntryStates(SharedPreferences sharedPreferences) {
            if (sharedPreferences.contains("ids-v2")) {
                return parseStoredStates(sharedPreferences.getString("ids-v2", ""));
            }
            if (!sharedPreferences.contains("ids")) {
                return new SparseBooleanArray(0);
            }
            // Migrate the old id list to the "ids-v2" format
            SparseBooleanArray parseStoredIds = parseStoredIds(sharedPreferences.getString("ids", ""));
            // Writing ids-v2 notifies any registered preference listener for that key.
            sharedPreferences.edit().putString("ids-v2", serializeStates(parseStoredIds)).remove("ids").apply();
            return parseStoredIds;
        }

        public static void saveEntryStates(SharedPreferences sharedPreferences, SparseBooleanArray sparseBooleanArray) {
            sharedPreferences.edit().putString("ids-v2", serializeStates(sparseBooleanArray)).apply();
        }

        /**
         * The format is stored=flag pairs joined by semicolons. Example: 0=1;4=0 gives entry 7
         * enabled and entry 3 disabled. Pieces without exactly one equals sign are skipped, and
         * non-numeric parts throw NumberFormatException to the caller. A stored id not in the map
         * becomes entry -1, and a repeated id keeps its last flag.
         */
        private static SparseBooleanArray parseStoredStates(String stored) {
            String[] pairs = stored.split(";");
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(pairs.length);
            for (String pair : pairs) {
                String[] parts = pair.split("=");
                if (parts.length == 2) {
                    boolean enabled = false;
                    int storedId = Integer.valueOf(parts[0]).intValue();
                    if (Integer.valueOf(parts[1]).intValue() != 0) {
                        enabled = true;
                    }
                    sparseBooleanArray.put(toEntryKey(storedId), enabled);
                }
            }
            return sparseBooleanArray;
        }

        /**
         * Unlisted ids count as enabled, so an entry is on until the user turns it off.
         */
        public static boolean isEntryEnabled(int entryId, SparseBooleanArray sparseBooleanArray) {
            int indexOfKey = sparseBooleanArray.indexOfKey(entryId);
            if (indexOfKey < 0 || sparseBooleanArray.valueAt(indexOfKey)) {
                return true;
            }
            return false;
        }

        /**
         * Inverse of parseStoredStates. Keys are visited in ascending order, so entry 7 true and
         * entry 3 false serialize as 4=0;0=1. Unmapped entry ids are written as -1.
         */
        private static String serializeStates(SparseBooleanArray sparseBooleanArray) {
            int size = sparseBooleanArray.size();
            StringBuilder sb = new StringBuilder(size * 4);
            int i = 0;
            while (i < size) {
                sb.append(toStoredValue(sparseBooleanArray.keyAt(i)));
                sb.append("=");
                sb.append(String.valueOf(sparseBooleanArray.valueAt(i) ? 1 : 0));
                if (i != size - 1) {
                    sb.append(";");
                }
                i++;
            }
            return sb.toString();
        }

        /**
         * Legacy format: semicolon-separated stored ids, each meaning enabled. Every piece must
         * parse as an integer, or NumberFormatException propagates.
         */
        private static SparseBooleanArray parseStoredIds(String stored) {
            String[] storedIds = stored.split(";");
            SparseBooleanArray sparseBooleanArray = new SparseBooleanArray(entryIdMap.size());
            for (int index = 0; index < entryIdMap.size(); index++) {
                sparseBooleanArray.put(entryIdMap.keyAt(index), false);
            }
            for (String id : storedIds) {
                sparseBooleanArray.put(toEntryKey(Integer.valueOf(id).intValue()), true);
            }
            return sparseBooleanArray;
        }

        /**
         * Reverse lookup by value. Unknown stored ids map to -1, which is also the entry key for
         * stored -1.
         */
        private static int toEntryKey(int storedId) {
            SparseIntArray sparseIntArray = entryIdMap;
            int indexOfValue = sparseIntArray.indexOfValue(storedId);
            if (indexOfValue >= 0) {
                return sparseIntArray.keyAt(indexOfValue);
            }
            return -1;
        }

        /**
         * Forward lookup; unmapped entry ids give -1.
         */
        private static int toStoredValue(int entryId) {
            SparseIntArray sparseIntArray = entryIdMap;
            int indexOfKey = sparseIntArray.indexOfKey(entryId);
            if (indexOfKey >= 0) {
                return sparseIntArray.valueAt(indexOfKey);
            }
            return -1;
        }
    }

    /**
     * Icon and label resources per entry id, with the cloud provider consulted first for cloud
     * ids.
     */
    public static abstract class EntryResources {
        /**
         * Taken once from the partner service factory. It is null when no factory exists, which
         * turns off provider icons, provider labels and cloud extension entries.
         */
        private static CloudStorageServiceProvider cloudProvider;
        /**
         * Each value is an {icon, label} pair. Ids 13 and 15 have no row, so they rely on the
         * provider alone.
         */
        private static final SparseArray iconsAndLabels = new SparseArray(20);

        static {
            PartnerServiceFactory factory = ApplicationDelegate.getInstance().getPartnerServiceFactory();
            if (factory != null) {
                cloudProvider = factory.getCloudStorageProvider();
            } else {
                cloudProvider = null;
            }
            iconsAndLabels.put(0, new int[]{R.drawable.menu_add_folder, R.string.Label_Folder});
            iconsAndLabels.put(1, new int[]{R.drawable.menu_add_clip, R.string.Clip2});
            iconsAndLabels.put(2, new int[]{R.drawable.menu_add_gallery, R.string.Gallery});
            iconsAndLabels.put(3, new int[]{R.drawable.menu_add_photo, R.string.Camera});
            iconsAndLabels.put(4, new int[]{R.drawable.menu_add_contact, R.string.Contacts});
            iconsAndLabels.put(5, new int[]{R.drawable.menu_add_local_sd, R.string.Local});
            iconsAndLabels.put(6, new int[]{R.drawable.menu_add_newpage, R.string.Whiteboard});
            iconsAndLabels.put(7, new int[]{R.drawable.menu_add_note, R.string.Note});
            iconsAndLabels.put(8, new int[]{R.drawable.menu_add_todo, R.string.To_Do_});
            iconsAndLabels.put(9, new int[]{R.drawable.menu_add_location, R.string.Location});
            iconsAndLabels.put(10, new int[]{R.drawable.menu_add_browser, R.string.web});
            iconsAndLabels.put(11, new int[]{R.drawable.menu_add_desktop, R.string.Remote});
            iconsAndLabels.put(12, new int[]{R.drawable.menu_add_binderpage, R.string.Binder});
            iconsAndLabels.put(14, new int[]{R.drawable.cloud_dropbox, R.string.Dropbox});
            iconsAndLabels.put(20, new int[]{R.drawable.cloud_onedrive, R.string.OneDrive});
            iconsAndLabels.put(21, new int[]{R.drawable.menu_add_more, R.string.More});
        }

        public static CloudStorageServiceProvider getCloudProvider() {
            return cloudProvider;
        }

        /**
         * For a cloud id with a provider, the provider's label wins unless it returns 0, in which
         * case the table's label is used. Example: id 14 with no provider gives R.string.Dropbox.
         * Id 13 with no provider, or any id missing from the table, gives 0.
         */
        public static int getLabelRes(int entryId) {
            CloudStorageServiceProvider cloudStorageServiceProvider;
            int labelRes = 0;
            if (FileImportUtils.isCloudEntry(entryId) && (cloudStorageServiceProvider = cloudProvider) != null) {
                labelRes = cloudStorageServiceProvider.getLabelRes(entryId);
            }
            if (labelRes == 0) {
                SparseArray sparseArray = iconsAndLabels;
                int indexOfKey = sparseArray.indexOfKey(entryId);
                if (indexOfKey >= 0) {
                    return ((int[]) sparseArray.valueAt(indexOfKey))[1];
                }
            }
            return labelRes;
        }

        /**
         * Uses the same lookup as getLabelRes but returns the icon, element 0 of the table row.
         */
        public static int getIconRes(int entryId) {
            CloudStorageServiceProvider cloudStorageServiceProvider;
            int iconRes = 0;
            if (FileImportUtils.isCloudEntry(entryId) && (cloudStorageServiceProvider = cloudProvider) != null) {
                iconRes = cloudStorageServiceProvider.getIconRes(entryId);
            }
            if (iconRes == 0) {
                SparseArray sparseArray = iconsAndLabels;
                int indexOfKey = sparseArray.indexOfKey(entryId);
                if (indexOfKey >= 0) {
                    return ((int[]) sparseArray.valueAt(indexOfKey))[0];
                }
            }
            return iconRes;
        }
    }
}
