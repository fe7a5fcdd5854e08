package cn.dralatro.parking.activity;

/**
 * 轮播图/推荐弹窗打开的 H5 页面：extra "url" 为地址，"title" 为标题。
 */
public class BannerH5Activity extends H5WebViewActivity {

    @Override
    protected String urlKey() {
        return "url";
    }

    @Override
    protected String titleKey() {
        return "title";
    }
}
