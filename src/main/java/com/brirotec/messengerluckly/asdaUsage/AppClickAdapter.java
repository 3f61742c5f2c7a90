/*
 * Base RecyclerView adapter over a list of AppInfo rows: it inflates every row from one layout
 * resource and sizes itself by the list, leaving onBindViewHolder to subclasses, which fill a row
 * through ViewHolder.getView.
 */
package com.brirotec.messengerluckly.asdaUsage;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brirotec.messengerluckly.util.AppInfo;

import java.util.List;

public abstract class AppClickAdapter extends RecyclerView.Adapter<AppClickAdapter.ViewHolder> {
	private List<AppInfo> list;
	private int layoutId;

	public AppClickAdapter(List<AppInfo> list, int layoutId) {
		this.list = list;
		this.layoutId = layoutId;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself; passing parent still
		// lets the inflater apply the parent's layout params.
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View itemView) {
			super(itemView);
		}

		public View getView(int id) {
			return itemView.findViewById(id);
		}
	}
}
