/*
 * The module that InjectionCoreContext.create builds the core component from: this build's flavour
 * keeps every provider of BaseCoreModule (and so of BaseServicesCoreModule) and adds none, as the
 * tree's generated factories show (each is named after BaseCoreModule or BaseServicesCoreModule).
 * Written from InjectionCoreContext and BaseCoreModule's constructors.
 */
package com.zennotor.util.di.module

import android.content.Context
import dagger.Module
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig

@Module
class CoreModule : BaseCoreModule {
    constructor(context: Context, config: InteractionConfig, chatConfig: ChatConfig, threadFactory: SafeThreadFactory) :
        super(context, config, chatConfig, threadFactory)

    constructor(context: Context, config: InteractionConfig, threadFactory: SafeThreadFactory) :
        super(context, config, threadFactory)
}
