package binding

import androidx.viewbinding.ViewBinding

interface BindingRoot : ViewBinding
