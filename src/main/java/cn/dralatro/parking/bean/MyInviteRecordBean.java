/*
 * Nested wrapper for a paged invite response: result holds records, each with sjh and cjsj. Any
 * level can be null when absent, so callers check result and records before use.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 我的邀请记录(分页)
 */
public class MyInviteRecordBean {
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
            private String sjh;
            private long cjsj;

            public String getSjh() {
                return sjh;
            }

            public long getCjsj() {
                return cjsj;
            }
        }
    }
}
