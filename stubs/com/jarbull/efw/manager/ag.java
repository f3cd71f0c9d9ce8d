/*
 * Stand-in for the com.jarbull.efw.manager framework, which no package registry serves: a small
 * replacement written from the game's calls, with only the members the game uses.
 */
package com.jarbull.efw.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.SettingRecord;

/**
 * The game's settings, kept in a record store so that they outlast the game: one record a
 * setting, its key and then its value.
 */
public final class ag {

	private static final String STORE = "settings";

	/**
	 * The value stored under the key, or null.
	 */
	public String a(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				int id = find(store, key);
				if (id == 0) {
					return null;
				}
				DataInputStream record = read(store.getRecord(id));
				record.readUTF();
				return record.readUTF();
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * Stores the value under its key, in place of any value there was.
	 */
	public void a(SettingRecord setting) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(setting.getKey());
			out.writeUTF(setting.getValue());
			byte[] record = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			try {
				int id = find(store, setting.getKey());
				if (id == 0) {
					store.addRecord(record, 0, record.length);
				} else {
					store.setRecord(id, record, 0, record.length);
				}
			} finally {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}

	/**
	 * The id of the record holding the key, or 0.
	 */
	private static int find(RecordStore store, String key) throws Exception {
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		try {
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				if (read(store.getRecord(id)).readUTF().equals(key)) {
					return id;
				}
			}
			return 0;
		} finally {
			records.destroy();
		}
	}

	/**
	 * A record, to be read key first and then value.
	 */
	private static DataInputStream read(byte[] record) {
		return new DataInputStream(new ByteArrayInputStream(record));
	}
}
