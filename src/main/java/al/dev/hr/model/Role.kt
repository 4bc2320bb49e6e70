package al.dev.hr.model

/**
 * The authorities the server writes in the token's role claim.
 */
enum class Role(val value: String) {
    SUPER_ADMIN("ROLE_SUPER_ADMIN"),
    ADMIN("ROLE_ADMIN"),
    MANAGER("ROLE_MANAGER"),
    USER("ROLE_USER")
}
