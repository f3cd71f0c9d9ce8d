package unnamed;

/**
 * One setting, a value under a key.
 */
public final class SettingRecord {

	private final String key;
	private final String value;

	/**
	 * Key and value are fixed when the record is made.
	 */
	public SettingRecord(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
