package app.image;

import android.graphics.Bitmap;

/**
 * Трансформация изображения
 */
public interface Transformation
{
	/**
	 * Метод непосредственно преобразования
	 * @param source исходное изображение
	 * @return трансформированное изображение
	 */
	Bitmap transform (Bitmap source);

	/**
	 * Ключ трансформации
	 *
	 * @return ключ
	 */
	String key ();
}
