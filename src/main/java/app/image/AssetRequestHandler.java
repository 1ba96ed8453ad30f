package app.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import stream.Source;

public class AssetRequestHandler extends RequestHandler
{
	public final Context context;
	public final Object lock = new Object ();
	public AssetManager assetManager;

	public AssetRequestHandler (Context context)
	{
		this.context = context;
	}

	@Override
    public boolean canHandle (Request2 data)
	{
		Uri uri = data.uri;
		return "file".equals (uri.getScheme ()) && !uri.getPathSegments ().isEmpty () && "android_asset".equals (uri.getPathSegments ().get (0));
	}

	@Override
    public Result load (Request2 data, int networkPolicy) throws IOException
	{
		// The asset manager is fetched on first load only; the second check under the lock stops
		// two threads both fetching it.
		if (assetManager == null)
		{
			synchronized (lock)
			{
				if (assetManager == null)
				{
					assetManager = context.getAssets ();
				}
			}
		}
		// skip the "file:///android_asset/" prefix
		Source source = util.io.stream.Streams.source (assetManager.open (data.uri.toString ().substring (22)));
		return new Result (source, Picasso.LoadedFrom.DISK);
	}
}
