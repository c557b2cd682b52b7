package kd.imsc.dmw.businesssys;

/**
 * 外部系统处理接口
 */
public interface IOtherSystemHandle {

    /**
     * 处理外部系统数据
     */
    void handleData();
}
