/*
 * Implements IOtherSystemHandle for SAP; handleData has an empty body and does nothing.
 */
package kd.imsc.dmw.business.sys.sap;

import kd.imsc.dmw.businesssys.IOtherSystemHandle;

/**
 * SAP 系统的接口实现类
 */
public class SapAccessHandle implements IOtherSystemHandle {


    @Override
    public void handleData() {
    }
}
