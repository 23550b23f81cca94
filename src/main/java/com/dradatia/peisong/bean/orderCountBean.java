/*
 * One period of the statistics, its label and completed-order count, drawn by BarChartActivity as
 * one bar.
 */
package com.dradatia.peisong.bean;

/**
 * 统计：一个时间段（日、周、月）的标签与完成订单数
 */
public class orderCountBean {
    private String time;
    private int count;

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }
}
