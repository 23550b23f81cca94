/*
 * Holds a market's id and name from a response; only the name is exposed.
 */
package com.dradatia.peisong.bean;

/**
 * 市场名称
 */
public class MarkNameBean {
    private int id;
    private String name;

    public String getName() {
        return name;
    }
}
