/*
 * Keeps string settings in a static Hashtable that is filled from the "settings" record store when
 * the class loads. Every setString or setInt writes the whole table back. The record holds an int
 * count followed by that many key/value UTF pairs, in Hashtable enumeration order. load and save
 * also keep any byte array as the single record of a store named after it. Failures print a stack
 * trace or return null, so a broken record leaves the settings empty.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;

/**
 * The RMS key/value store of the settings ("indLanguage", "acc", "pass", "indServer", ...), and
 * whole records stored under their own name.
 */
public final class Preferences {
    private static Hashtable values;

    static {
        // Runs once at class load, so values is never null when a getter runs.
        _cinitclone();
    }

    public static void _cinitclone() {
        // Each call starts a fresh table, so calling again drops the entries and reads them back
        // from storage.
        values = new Hashtable();
        try {
            byte[] data = load("settings");
            if (data != null) {
                DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
                // If the record is cut short, readUTF throws and the catch below keeps the pairs
                // already read.
                int count = input.readInt();
                for (int i = 0; i < count; i++) {
                    values.put(input.readUTF(), input.readUTF());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** -1 when the key is unset. */
    public static int getInt(String key) {
        String value = getString(key);
        // A stored "-1" looks the same as an unset key. A non-numeric value makes parseInt throw
        // NumberFormatException.
        return value == null ? -1 : Integer.parseInt(value);
    }

    public static void setInt(String key, int value) {
        setString(key, String.valueOf(value));
    }

    /** null when the key is unset. */
    public static String getString(String key) {
        return (String) values.get(key);
    }

    public static void setString(String key, String value) {
        // Hashtable rejects null, so the value must be non-null. Each call rewrites the whole
        // record.
        values.put(key, value);
        save();
    }

    /** Writes every key to the "settings" record. */
    public static void save() {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(output);
            // The count goes first so that _cinitclone knows how many pairs to read.
            data.writeInt(values.size());
            for (Enumeration keys = values.keys(); keys.hasMoreElements();) {
                String key = (String) keys.nextElement();
                data.writeUTF(key);
                data.writeUTF((String) values.get(key));
            }
            save("settings", output.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The record stored under name, or null if there is none. */
    public static byte[] load(String name) {
        RecordStore store = null;
        try {
            // With false, a missing store is not created. The exception this throws is caught
            // below and gives null.
            store = RecordStore.openRecordStore(name, false);
            // Only record 1 is read. RMS gives the first record added to a store the id 1.
            return store.getNumRecords() > 0 ? store.getRecord(1) : null;
        } catch (Exception e) {
            return null;
        } finally {
            close(store);
        }
    }

    public static void save(String name, byte[] data) {
        RecordStore store = null;
        try {
            // The first save to a store adds its record, which gets id 1. Later saves overwrite
            // record 1.
            store = RecordStore.openRecordStore(name, true);
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the store on success and failure alike. close skips a null
            // store and ignores errors.
            close(store);
        }
    }

    private static void close(RecordStore store) {
        try {
            if (store != null) {
                store.closeRecordStore();
            }
        } catch (Exception e) {
        }
    }

    public static void _clears() {
    }
}
