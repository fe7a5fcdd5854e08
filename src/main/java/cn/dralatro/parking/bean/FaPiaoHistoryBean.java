/*
 * Read-only model for a page of invoice records nested under result.records, each holding a title,
 * content, an int amount, a long creation time and a status code.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 发票历史(分页)；status 5/20 开票中，10 成功，其余失败
 */
public class FaPiaoHistoryBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            private String titleName;
            private String bizContent;
            private int amount;
            private long createDate;
            /**
             * Any value other than 5, 10 or 20 counts as failed, including 0 when the field is
             * left unset.
             */
            private int status;

            public String getTitleName() {
                return titleName;
            }

            public String getBizContent() {
                return bizContent;
            }

            public int getAmount() {
                return amount;
            }

            public long getCreateDate() {
                return createDate;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
