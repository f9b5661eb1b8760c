/*
 * A share action of the invest pages (WeChatSDKManager, the WeChat share); it asks its
 * implementations for nothing.
 */
package ui

interface QuickActionItem
