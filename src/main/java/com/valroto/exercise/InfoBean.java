/*
 * Plain holder of a number, name and description in public fields; all three have setters, and
 * only name has a getter.
 */
package com.valroto.exercise;

public class InfoBean {
    public int number;
    public String name;
    public String description;

    public String getName() {
        return name;
    }

    public void setNumber(int num) {
        this.number = num;
    }

    public void setDescription(String des) {
        this.description = des;
    }

    public void setName(String name) {
        this.name = name;
    }

}
