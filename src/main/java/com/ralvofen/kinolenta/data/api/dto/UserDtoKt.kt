/*
 * Copies every UserDto field into the domain UserData by position, so the argument order must
 * match UserData's constructor.
 */
@file:JvmName("UserDtoKt")

package com.ralvofen.kinolenta.data.api.dto

import com.ralvofen.kinolenta.domain.models.UserData

fun UserDto.mapToUserData(): UserData = UserData(
        this.uuid,
        this.name,
        this.email,
        this.firstName,
        this.lastName,
        avatarUrl,
        language,
        providerName
)
