/*
 * Plain holder with public mutable fields and no methods; latitude and longitude are doubles.
 */
package cn.dralatro.parking.bean;

/**
 * 地图搜索建议/历史：地址、城市、区县及其坐标
 */
public class HistoryBean {
    public String address;
    public String city;
    public String district;
    public double latitude;
    public double longitude;
}
