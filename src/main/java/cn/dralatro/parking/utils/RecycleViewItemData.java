/*
 * Pairs one immutable item with an int view type, so that one list can hold rows of several
 * layouts.
 */
package cn.dralatro.parking.utils;

/**
 * 列表项数据及其类型（多类型 RecyclerView 用）
 */
public class RecycleViewItemData<T> {
    private final T t;
    private final int dataType;

    public RecycleViewItemData(T t, int dataType) {
        this.t = t;
        this.dataType = dataType;
    }

    public T getT() {
        return t;
    }

    public int getDataType() {
        return dataType;
    }
}
