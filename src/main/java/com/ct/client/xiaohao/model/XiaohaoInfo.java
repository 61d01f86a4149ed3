/*
 * List item that extends BaseModel with a name, kind, category, count, state, timestamps, a level
 * and pinyin search fields. Its phone and xiaohao-number accessors read and write the inherited
 * BaseModel fields, so setting them changes how two items compare under equals and hashCode.
 */
package com.ct.client.xiaohao.model;

public class XiaohaoInfo extends BaseModel{
    private long timestamp;

    /* 名称 */
    private String name;
    /*类型*/
    private int kind;
    /**
     * 分类
     */
    private int category;

    private int count;

    private String sign;

    private int state;

    private int type;

    private String extra;

    private int flag;

    private long time;

    private int level;

    public String title;
    /**
     * 列表项类型，以及姓名的拼音/全拼和对应的拨号键数字
     */
    public int viewType;
    public String pinyin;
    public String pinyinDigits;
    public String spelling;
    public String spellingDigits;
    public String description;
    public String code;

    /**
     * These accessors work directly on the public xiaohaoNumber and phone fields inherited from
     * BaseModel; no separate copy is kept.
     */
    public String getXiaohaoNumber() {
        return xiaohaoNumber;
    }

    public void setXiaohaoNumber(String xiaohaoNumber) {
        this.xiaohaoNumber = xiaohaoNumber;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * phone and xiaohaoNumber feed BaseModel.hashCode. Changing either while the item sits in a
     * HashSet or HashMap key leaves it under a stale hash, where contains and remove can no longer
     * find it.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * timestamp and time are two independent long fields, both starting at 0; setting one never
     * updates the other.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public void setCategory(int category){
        this.category=category;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSign(String sign){
        this.sign=sign;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type){
        this.type=type;
    }

    public void setExtra(String extra){this.extra=extra;}

    public void setFlag(int flag){this.flag=flag;}

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setLevel(int level){this.level=level;}
}
