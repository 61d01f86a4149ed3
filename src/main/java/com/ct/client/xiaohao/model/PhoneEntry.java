/*
 * Mutable name, number and label record whose clone makes a shallow field copy; because the fields
 * are immutable strings, the copy is independent. PhoneList.clone calls it for each entry from the
 * same package.
 */
package com.ct.client.xiaohao.model;

public class PhoneEntry implements Cloneable {

    private String name;
    private String number;
    private String label;
    
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    public String getNumber() {
        return number;
    }
    
    public void setNumber(String number) {
        this.number = number;
    }
    
    public void setLabel(String label) {
        this.label = label;
    }
    
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
}
