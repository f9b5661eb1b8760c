/*
 * The core factory that BaseCoreModule creates: this build's flavour keeps every default choice of
 * BaseCoreFactory. Written from that caller.
 */
package com.zennotor.util.di.factory

class CoreFactory : BaseCoreFactory()
