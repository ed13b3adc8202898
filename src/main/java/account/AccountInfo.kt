package account

/** The signed-in account as the own profile takes it: its nick ([id]) and session token. */
data class AccountInfo(val id: String, val token: String)
