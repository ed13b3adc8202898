// Stands for the shrunk name of the app's chat-list menu action, app.chat2.ChatActionRunner (0 pin, 1 mute, 2 archive).
package o5

typealias p_2 = app.chat2.ChatActionRunner
