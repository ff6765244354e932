/*
 * Makes a fresh random id of 32 hex characters: a random UUID with its dashes removed.
 */
package unnamed

import java.util.UUID

/**
 * 每次进入播放页生成的会话 id
 */
object SessionIdGenerator {
    @JvmStatic
    fun generate(): String = UUID.randomUUID().toString().replace("-", "")
}
