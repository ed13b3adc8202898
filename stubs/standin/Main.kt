// Start command for the chat-server stand-in (standin.MainKt): serves on 127.0.0.1 until killed.
package standin

import java.util.concurrent.CountDownLatch

/**
 * Usage: standin.MainKt [port]   (port 0 or none = any free port)
 * Prints the base URL as the first line of stdout. Then reads commands from stdin, one per line:
 *   codes                 pending login codes ("CODE" per line)
 *   approve CODE | deny CODE | expire CODE
 *   user NICK [NAME]      add or rename a user
 *   login NICK            print a new session token for NICK
 *   send FROM TO BODY...  store a message as if FROM sent it; prints its id
 * When stdin ends the server keeps running.
 */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 0
    val server = ChatServer().start(port)
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println(server.url)
    System.out.flush()
    while (true) {
        val line = readLine() ?: break
        val parts = line.trim().split(Regex("\\s+"))
        val out = runCatching {
            when (parts[0]) {
                "" -> null
                "codes" -> server.pendingCodes().joinToString("\n")
                "approve" -> { server.approve(parts[1]); "ok" }
                "deny" -> { server.deny(parts[1]); "ok" }
                "expire" -> { server.expire(parts[1]); "ok" }
                "user" -> { server.addUser(parts[1], parts.drop(2).joinToString(" ").ifEmpty { parts[1] }); "ok" }
                "login" -> server.login(parts[1])
                "send" -> server.sendMessage(parts[1], parts[2], parts.drop(3).joinToString(" ")).toString()
                else -> "unknown command: ${parts[0]}"
            }
        }.getOrElse { "error: ${it.message}" }
        if (out != null) println(out)
        System.out.flush()
    }
    CountDownLatch(1).await()
}
