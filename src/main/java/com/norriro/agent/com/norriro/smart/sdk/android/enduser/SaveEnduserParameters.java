/*
 * Collects the profile fields sent when an end user is saved, plus a free-form map of extra
 * attributes. Setters and attribute methods return this, so calls chain.
 * EnduserManagerImpl.saveEnduser serializes the whole object to JSON and requires loginName,
 * realName and mobilePhone. Enduser extends it to add an id, so queried users carry the same
 * fields.
 */
package com.norriro.agent.com.norriro.smart.sdk.android.enduser;

import com.norriro.agent.com.norriro.smart.sdk.android.internal.utils.Precondition;

import java.util.HashMap;
import java.util.Map;

public class SaveEnduserParameters {

    private String birthday;

    private String email;

    /**
     * Created eagerly, so the attribute methods never need a null check.
     */
    private Map extAttributes = new HashMap();

    private Gender gender;

    /**
     * Height and weight are Integer, so an unset value stays null rather than 0.
     */
    private Integer height;

    private String loginName;

    private String mobilePhone;

    private String qq;

    private String realName;

    private String sinaWeibo;

    private Integer weight;

    private String weixin;

    /**
     * The name must be non-empty and the value non-null; adding an existing name replaces its
     * value.
     */
    public SaveEnduserParameters addExtAttribute(String name, String value) {
        Precondition.assertStringNotNullOrEmpty(name, "name");
        Precondition.assertParamNotNull(value, "value");
        this.extAttributes.put(name, value);
        return this;
    }

    /**
     * Entries are merged into the existing map, so a key present in both takes the incoming value;
     * the argument map itself is not stored.
     */
    public SaveEnduserParameters addExtAttributes(Map extAttributes) {
        Precondition.assertParamNotNull(extAttributes, "extAttributes");
        this.extAttributes.putAll(extAttributes);
        return this;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public String getEmail() {
        return this.email;
    }

    /**
     * Returns the live map, so changes the caller makes to it change this object.
     */
    public Map getExtAttributes() {
        return this.extAttributes;
    }

    public Gender getGender() {
        return this.gender;
    }

    public Integer getHeight() {
        return this.height;
    }

    public String getLoginName() {
        return this.loginName;
    }

    public String getMobilePhone() {
        return this.mobilePhone;
    }

    public String getQQ() {
        return this.qq;
    }

    public String getRealName() {
        return this.realName;
    }

    public String getSinaWeibo() {
        return this.sinaWeibo;
    }

    public Integer getWeight() {
        return this.weight;
    }

    public String getWeixin() {
        return this.weixin;
    }

    /**
     * Removing a name that is not present leaves the map unchanged.
     */
    public SaveEnduserParameters removeExtAttribute(String name) {
        Precondition.assertStringNotNullOrEmpty(name, "name");
        this.extAttributes.remove(name);
        return this;
    }

    public SaveEnduserParameters setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public SaveEnduserParameters setEmail(String email) {
        this.email = email;
        return this;
    }

    public SaveEnduserParameters setGender(Gender gender) {
        this.gender = gender;
        return this;
    }

    public SaveEnduserParameters setHeight(Integer height) {
        this.height = height;
        return this;
    }

    public SaveEnduserParameters setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public SaveEnduserParameters setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        return this;
    }

    public SaveEnduserParameters setQQ(String qq) {
        this.qq = qq;
        return this;
    }

    public SaveEnduserParameters setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public SaveEnduserParameters setSinaWeibo(String sinaWeibo) {
        this.sinaWeibo = sinaWeibo;
        return this;
    }

    public SaveEnduserParameters setWeight(Integer weight) {
        this.weight = weight;
        return this;
    }

    public SaveEnduserParameters setWeixin(String weixin) {
        this.weixin = weixin;
        return this;
    }
}
