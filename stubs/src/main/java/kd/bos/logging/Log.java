// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.logging;

import org.slf4j.Logger;

/**
 * 日志，交给 slf4j 输出
 */
public class Log {

    private final Logger logger;

    Log(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... args) {
        logger.info(format, args);
    }

    public void error(String message, Throwable e) {
        logger.error(message, e);
    }

    public void error(Throwable e) {
        logger.error(e.getMessage(), e);
    }
}
