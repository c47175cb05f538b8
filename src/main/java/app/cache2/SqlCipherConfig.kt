package app.cache2

/** The key the local cache would be encrypted at rest with. */
data class SqlCipherConfig(val password: String, val licenseKey: String) {
    override fun toString(): String = "SqlCipherConfig(password=***, licenseKey=***)"
}
