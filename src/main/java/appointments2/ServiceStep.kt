/*
 * Enumerates service selection steps, with NONE for no step.
 */
package appointments2

enum class ServiceStep {
    SERVICE_MENU,
    SERVICE_AVAILABILITY,
    SERVICE_AVAILABILITY_ANOTHER_STAFF,
    SERVICE_AVAILABILITY_NEW_STAFF,
    SERVICE_AVAILABILITY_SAME_STAFF,
    NONE
}
