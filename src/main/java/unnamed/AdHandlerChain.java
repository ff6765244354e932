/*
 * Base for a chain of AdHandlerNode objects in which each node holds a public link to the next
 * node, written by setNext and read by getNext. handle first asks the subclass's canHandle. If
 * that accepts, handle returns true at once; otherwise it passes the same context and placementId
 * to the next node and returns that node's answer, or returns false at the end of the chain. Each
 * method times its own body and prints the elapsed milliseconds only when they exceed a fixed
 * constant.
 */
package unnamed;

import android.content.Context;

/**
 * 广告处理链抽象类，实现AdHandlerNode接口，提供广告处理责任链的基础实现
 */
public abstract class AdHandlerChain implements AdHandlerNode {
    // 责任链的下一个处理节点
    public AdHandlerNode nextHandler;

    /**
     * 设置下一个处理节点
     * @param nextManager 下一个处理节点
     */
    @Override
    public void setNext(AdHandlerNode nextManager) {
        long startTime = System.currentTimeMillis();

        // Overwrites any earlier link, and passing null makes this node the last in the chain.
        this.nextHandler = nextManager;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取下一个处理节点
     * @return 下一个处理节点
     */
    @Override
    public AdHandlerNode getNext() {
        long startTime = System.currentTimeMillis();

        AdHandlerNode result = nextHandler;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 处理请求的核心方法
     * @param context 应用上下文
     * @param placementId 请求标识
     * @return 是否已被链中某个节点处理
     */
    @Override
    public boolean handle(Context context, String placementId) {
        long startTime = System.currentTimeMillis();

        // 如果当前处理器可以处理请求，则直接处理
        if (canHandle(context, placementId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009397L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Accepting here counts as handled, so no node further down the chain is consulted.
            return true;
        }

        // 如果当前处理器不能处理，且有下一个处理器，则交给下一个处理器处理
        AdHandlerNode next = this.nextHandler;
        // Forwarding is recursive, so the links must form a line ending in null; a cycle in which
        // no node accepts would never return normally.
        if (next != null) {
            boolean result = next.handle(context, placementId);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1716204009397L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        // 没有处理器可以处理请求，返回false
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1716204009397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reached only when this node refused and has no successor, so false means no node in the
        // chain accepted.
        return false;
    }

    /**
     * 抽象方法：判断当前处理器是否可以处理指定的请求
     * @param context 应用上下文
     * @param placementId 请求标识
     * @return 是否可以处理
     */
    public abstract boolean canHandle(Context context, String placementId);
}
