package lwp.water.karbala.base

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType

/**
 * Initialises Fresco, which every SimpleDraweeView needs before it is inflated. The app ships no
 * native image code, so Fresco runs on its Java memory and decoders.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        val config = ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .build()
        Fresco.initialize(this, config, null, false)
    }
}
