/*
 * Runs the biometric-registration step of the login chain. When the context asks for registration,
 * the registration flow starts. The chain continues only on success. A skip ends the biometric
 * setup and lets the view model go on to post-login itself, without dispatching. Otherwise the chain continues at once.
 */
package com.sc.feature_authentication.ui.login.handler.biometric

import androidx.lifecycle.viewModelScope
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.handler.AbstractLoginHandler
import crypto.StringLookup
import login.LoginContext

/**
 * 生物认证注册交互处理器
 *
 * 校验是否需要开启生物认证：
 *  - 若需开启则显示注册引导
 *  - 否则直接进入下一环
 */
class BiometricEnableHandler(
    private val biometricBehavior: BiometricBehavior // 注入的生物认证行为
) : AbstractLoginHandler() {

    /**
     * Assigned at the start of every handle call and read by the skip callback, so that callback
     * sees the most recent context.
     */
    private lateinit var loginContext: LoginContext

    override suspend fun handle(context: LoginContext) {
        this.loginContext = context
        if (context.biometricRegister) {
            // 用户名或密码为空时使用的默认值
            val fallback = StringLookup.decode(16090)
            // 拉起生物认证注册页
            biometricBehavior.startBiometricRegistration(
                context.fragment,
                context.loginViewModel.viewModelScope,
                context.username ?: fallback,
                context.password ?: fallback,
                false,
                completeCallback = {
                    dispatch(context)
                },
                cancelCallBack = {
                    context.loginViewModel.isBiometricSetupInProgress.value = false
                    this.loginContext.loginViewModel.bioErrorWillPostLogin()
                }
            )
        } else {
            // No registration requested, so pass straight to the next handler.
            dispatch(context)
        }
    }

    companion object
}
