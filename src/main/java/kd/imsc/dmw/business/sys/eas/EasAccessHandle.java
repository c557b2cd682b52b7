/*
 * Implements IOtherSystemHandle for EAS; handleData has an empty body and does nothing.
 */
package kd.imsc.dmw.business.sys.eas;

import kd.imsc.dmw.businesssys.IOtherSystemHandle;

/**
 * EAS 系统的实现类
 */
public class EasAccessHandle implements IOtherSystemHandle {


    @Override
    public void handleData() {
    }
}
