/*
 * Stands in for the chat engine's database pass-key hook (com.belrazo.isdk.core.MxBinderSDKDB),
 * which the tree lacks: what DbPassKeyChain implements.
 */
package com.belrazo.isdk.core;

public interface MxBinderSDKDB {

    String GetDBPassFromKeyChain(String userName);

    boolean RemoveDBPassFromKeyChain(String userName);

    boolean SetDBPassToKeyChain(String userName, String passwd);
}
