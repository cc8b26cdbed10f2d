/*
 * Paging criteria for listing end users, filtering by id, mobile phone or an attributes string,
 * each kept as a request parameter by PageableQueryCriteria. Setters return this for chaining, and
 * getters cast the stored value back to String.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import com.norriro.agent.com.norriro.smart.sdk.android.PageableQueryCriteria;

public class QueryEnduserCriteria extends PageableQueryCriteria {

    static final String ATTRIBUTES = "attributes";

    static final String ID = "id";

    static final String MOBILE_PHONE = "mobilePhone";

    public String getAttributes() {
        return (String) getParameterValue(ATTRIBUTES);
    }

    public String getId() {
        return (String) getParameterValue(ID);
    }

    public String getMobilePhone() {
        return (String) getParameterValue(MOBILE_PHONE);
    }

    /**
     * The attributes string is stored as given, with no parsing here.
     */
    public QueryEnduserCriteria setAttributes(String attributes) {
        setParameter(ATTRIBUTES, attributes);
        return this;
    }

    public QueryEnduserCriteria setId(String id) {
        setParameter(ID, id);
        return this;
    }

    public QueryEnduserCriteria setMobilePhone(String mobilePhone) {
        setParameter(MOBILE_PHONE, mobilePhone);
        return this;
    }
}
