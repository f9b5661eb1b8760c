package com.sc.idv.network.model

/**
 * 네트워크 레이어에서 정의된 비즈니스 예외의 베이스 클래스
 */
open class BaseNetworkException(message: String) : Exception(message)
