/*
 * Holds a parking record's photos; each ResultBean carries one image address in imgUrl, null if
 * absent.
 */
package cn.dralatro.parking.bean;

import java.util.List;

/**
 * 停车记录照片
 */
public class ParkRecordImageBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
