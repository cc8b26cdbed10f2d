/*
 * Names the keys of an SMS sync record, each paired with the declared Java class of its value;
 * key() returns the constant's name, so records addressed with plain strings like "phone_id" hit
 * the same entries.
 */
package cn.solvodor.indroidsync.contactsms.sms2;

import cn.solvodor.indroidsync.Column;

public enum SmsColumn2 implements Column{
	/**
	 * Declared classes are not enforced when reading: the transaction parses each value's
	 * toString, so String-typed keys like status still need numeric text.
	 */
	phone_id(Integer.class),
	pdu(byte[][].class),
	
	tag(String.class),
	body(String.class),
	date(String.class),
	threadid(String.class),
	subject(String.class),
	address(String.class),
	phoneid(String.class),
	
	read(Integer.class),
	errorcode(Integer.class),
	status(String.class),
	phone_mac_address(String.class),
	watch_id(Integer.class),
	type(Integer.class),
	service_center(String.class),
	data_send(String.class),
	protocol(String.class),
	send(String.class),
	reply_path_present(String.class),
	
	threaddata(Long.class),
	
	delete(Integer.class),
	
	phone_address(String.class);
	
	
	private final Class mClass;

    private SmsColumn2(Class cls) {
        mClass = cls;
    }
    @Override
    public String key() {
        return name();
    }
    @Override
    public Class type() {
        return mClass;
    }

}
