/*
 * Models one page of the order list as the server returns it: a success flag, a message, the total
 * page count and the orders on that page, with no ApiResultBean wrapper. Each order holds its
 * details per booth, and each booth detail lists its goods. All three nested levels implement
 * Serializable, so an order can be passed on whole.
 */
package com.dradatia.peisong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表（分页），不包在 ApiResultBean 中
 */
public class OrderListBean {
    private boolean success;
    private String msg;
    /**
     * Page count reported by the server, usable to stop paging once the requested page reaches it.
     */
    private int total_page;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order with its number fields, time, weight, remarks, contact, address and extract code
     * as sent by the server.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String orderNo;
        private String orderNum;
        private long times;
        private int weight;
        private String remarks;
        private String userPhone;
        private String contacts;
        private String addrName;
        private String addrDetail;
        private String extractCode;
        /**
         * Stays null unless the parser fills it, so check before iterating.
         */
        private List<RderDetailBean> rderDetail;

        public int getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public long getTimes() {
            return times;
        }

        public int getWeight() {
            return weight;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getContacts() {
            return contacts;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrDetail() {
            return addrDetail;
        }

        public String getExtractCode() {
            return extractCode;
        }

        public List<RderDetailBean> getRderDetail() {
            return rderDetail;
        }

        /**
         * One booth entry of the order: booth number, nickname and phone, and the goods taken from
         * that booth.
         */
        public static class RderDetailBean implements Serializable {
            private String boothNum;
            private String nickname;
            private String phone;
            private List<ShopInfoBean> shopInfo;

            public String getBoothNum() {
                return boothNum;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhone() {
                return phone;
            }

            public List<ShopInfoBean> getShopInfo() {
                return shopInfo;
            }

            /**
             * One goods line within a booth entry: its name, weight and shop_num as sent by the
             * server.
             */
            public static class ShopInfoBean implements Serializable {
                private String name;
                private int weight;
                private int shop_num;

                public String getName() {
                    return name;
                }

                public int getWeight() {
                    return weight;
                }

                public int getShop_num() {
                    return shop_num;
                }
            }
        }
    }
}
