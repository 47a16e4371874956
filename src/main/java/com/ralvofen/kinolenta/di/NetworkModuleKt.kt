package com.ralvofen.kinolenta.di
