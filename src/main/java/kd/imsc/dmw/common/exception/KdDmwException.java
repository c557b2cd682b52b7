/*
 * Checked exception that carries a numeric error code with its message, read back through getCode.
 */
package kd.imsc.dmw.common.exception;

/**
 * 数据迁移业务异常，带错误码
 */
public class KdDmwException extends Exception {

    private final int code;

    public KdDmwException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
