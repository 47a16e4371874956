/*
 * Maps the API DTOs onto domain models field by field, converting the socials list element by
 * element so that order and count are kept.
 */
@file:JvmName("AppInfoDtoKt")

package com.ralvofen.core.data.api.dto

import com.ralvofen.core.domain.models.AppInfoData
import com.ralvofen.core.domain.models.SocialData

fun AppInfoDto.mapToAppInfoData(): AppInfoData =
    AppInfoData(
        privacyPolicy = privacyPolicy,
        dataPolicy = dataPolicy,
        shareLink = shareLink,
        rulesInfo = rulesInfo,
        socials = socials.map { it.mapToSocialData() }
    )

fun SocialDto.mapToSocialData() : SocialData =
    SocialData(
        image = image,
        link = link
    )
