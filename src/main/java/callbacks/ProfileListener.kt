/*
 * Listener of the profile screens, injected by BaseProfileViewModel; no member of it is called.
 */
package callbacks

interface ProfileListener
