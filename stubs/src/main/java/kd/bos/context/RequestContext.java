// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.context;

import kd.bos.host.HostData;

/**
 * 当前请求上下文，取自宿主数据
 */
public class RequestContext {

    private String clientFullContextPath;
    private String globalSessionId;

    public static RequestContext get() {
        return HostData.get().context;
    }

    public String getClientFullContextPath() {
        return clientFullContextPath;
    }

    public String getGlobalSessionId() {
        return globalSessionId;
    }
}
