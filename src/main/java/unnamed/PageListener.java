/*
 * One method only, so Java and Kotlin callers can pass a lambda.
 */
package unnamed;

/**
 * 插屏模板的倒计时：每秒收到剩余秒数（小于 0 表示倒计时结束）。
 */
public interface PageListener {
    void setCountdown(int second);
}
