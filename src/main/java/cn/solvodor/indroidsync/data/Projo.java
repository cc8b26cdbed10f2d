/*
 * Holds one record as a key-to-value map and serializes it in a tagged format. The format is the
 * entry count, then for each entry the key in modified UTF-8, a one-byte type tag and the value.
 * write and read must keep the same tags and order. A value of any other type makes write throw,
 * and an unknown tag makes read throw.
 */
package cn.solvodor.indroidsync.data;

import cn.solvodor.indroidsync.Column;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One record sent between the phone and the watch: values by key. Values are null, String, Integer,
 * Long, Boolean, Double or byte[][] (the parts of an SMS PDU); write and read carry them over the
 * channel.
 */
public class Projo {
	/**
	 * Keys are unique, so putting a key again replaces its value. HashMap gives no fixed order, so
	 * entries go out in any order, and read does not depend on it.
	 */
	private final HashMap<String, Object> mValues = new HashMap<String, Object>();

	public Object get(String key) {
		return mValues.get(key);
	}

	public Object get(Column column) {
		return mValues.get(column.key());
	}

	public void put(String key, Object value) {
		mValues.put(key, value);
	}

	public void put(Column column, Object value) {
		mValues.put(column.key(), value);
	}

	/**
	 * Returns the live map, not a copy, so changes made through it change the record.
	 */
	public Map<String, Object> values() {
		return mValues;
	}

	void write(DataOutputStream out) throws IOException {
		out.writeInt(mValues.size());
		for (Map.Entry<String, Object> entry : mValues.entrySet()) {
			out.writeUTF(entry.getKey());
			Object value = entry.getValue();
			if (value == null) {
				// A null value has tag 0 and no payload, so read restores the key with a null
				// value.
				out.writeByte(0);
			} else if (value instanceof String) {
				out.writeByte(1);
				// writeUTF throws UTFDataFormatException when a key or string encodes to more than
				// 65535 bytes.
				out.writeUTF((String) value);
			} else if (value instanceof Integer) {
				out.writeByte(2);
				out.writeInt((Integer) value);
			} else if (value instanceof Long) {
				out.writeByte(3);
				out.writeLong((Long) value);
			} else if (value instanceof Boolean) {
				out.writeByte(4);
				out.writeBoolean((Boolean) value);
			} else if (value instanceof Double) {
				out.writeByte(5);
				out.writeDouble((Double) value);
			} else if (value instanceof byte[][]) {
				byte[][] parts = (byte[][]) value;
				out.writeByte(6);
				// PDU parts are written as a part count, then each part as its length and its
				// bytes. For example, two parts of 3 and 5 bytes take 4 + (4+3) + (4+5) = 20 bytes
				// after the tag.
				out.writeInt(parts.length);
				for (byte[] part : parts) {
					out.writeInt(part.length);
					out.write(part);
				}
			} else {
				throw new IOException("unsupported value for " + entry.getKey() + ": " + value.getClass());
			}
		}
	}

	static Projo read(DataInputStream in) throws IOException {
		Projo projo = new Projo();
		int size = in.readInt();
		for (int i = 0; i < size; i++) {
			String key = in.readUTF();
			int type = in.readByte();
			Object value;
			switch (type) {
			case 0:
				value = null;
				break;
			case 1:
				value = in.readUTF();
				break;
			case 2:
				value = in.readInt();
				break;
			case 3:
				value = in.readLong();
				break;
			case 4:
				value = in.readBoolean();
				break;
			case 5:
				value = in.readDouble();
				break;
			case 6:
				byte[][] parts = new byte[in.readInt()][];
				for (int j = 0; j < parts.length; j++) {
					parts[j] = new byte[in.readInt()];
					// readFully blocks until the whole part has arrived, or throws EOFException if
					// the stream ends first.
					in.readFully(parts[j]);
				}
				value = parts;
				break;
			default:
				throw new IOException("unknown value type " + type);
			}
			projo.mValues.put(key, value);
		}
		return projo;
	}

	@Override
	public String toString() {
		return mValues.toString();
	}
}
